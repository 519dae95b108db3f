package zxzs.ppgj.vu.ActivityVu;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

 /**
  * Hands the text field and the dialog to bindCallback, which decides whether to dismiss; with no
  * callback set the click does nothing.
  */
 class SZTongCardVu$3 implements View.OnClickListener {

     final SZTongCardVu vu;
     final EditText editText;
     final AlertDialog dialog;

     SZTongCardVu$3(SZTongCardVu sZTongCardVu, EditText text, AlertDialog alertDialog) {
         vu = sZTongCardVu;
         editText = text;
         dialog = alertDialog;
     }

     @Override
     public void onClick(View v) {
         if (vu.bindCallback != null) {
             vu.bindCallback.onConfirm(editText, dialog);
         }
     }
 }
