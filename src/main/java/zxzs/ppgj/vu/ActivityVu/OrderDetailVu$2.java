package zxzs.ppgj.vu.ActivityVu;

import android.view.View;

 /**
  * payDialog is read at click time, not at construction, so it must be set by then.
  */
 class OrderDetailVu$2 implements View.OnClickListener {

     final OrderDetailVu handler;

     OrderDetailVu$2(OrderDetailVu l) {
         handler = l;
     }

     @Override
     public void onClick(View v) {
         handler.payDialog.dismiss();
     }
 }
