/*
 * Uploads certificate data off the main thread. run sends the activity's two photo files, the
 * customer fields and a stored key code in one POST, then reports back through the activity's
 * handler. A status of 200 sends code 401 with the response body as a String. Any other status, or
 * any exception, sends 402 with no payload. Each run creates its own HTTP client, and its
 * connection manager is shut down in every case.
 */
package app.ui.activity.my;

import android.os.Message;

import com.b.a.c.b.b.c;
import com.b.a.c.b.b.g;
import com.b.a.c.b.b.a.d;
import com.b.a.c.b.b.a.e;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import app.utils.CrashReporter;
import app.utils.PrefsHelper;

class CertificateUploadThread extends Thread
{
    /**
     * Supplies the photo files, the context for preferences and the handler that receives the
     * result; it is referenced for the thread's whole run.
     */
    final FreeCertificateActivity activity;
    final String customerId;
    final String customerName;
    final String perName;
    final String identityNo;
    final String certType;


    /**
     * The form values are fixed here at construction, while the photo files are read from the
     * activity only when run reaches them.
     */
    CertificateUploadThread( FreeCertificateActivity activity,
        String customerId, String customerName, String perName, String identityNo, String certType )
    {
        this.activity = activity;
        this.customerId = customerId;
        this.customerName = customerName;
        this.perName = perName;
        this.identityNo = identityNo;
        this.certType = certType;
    }


    @Override
    public void run()
    {
        super.run();
        HttpClient client = new DefaultHttpClient();

        try
        {
            List params = new ArrayList();
            params.add(new BasicNameValuePair("customerId",
                    this.customerId));
            params.add(new BasicNameValuePair("customerName",
                    this.customerName));
            params.add(new BasicNameValuePair("perName", "" +
                    this.perName));
            params.add(new BasicNameValuePair("identityNo", "" +
                    this.identityNo));
            params.add(new BasicNameValuePair("certType",
                    this.certType));
            // multipart body with both photos and the form fields
            g entity = new g(c.BROWSER_COMPATIBLE);
            // The identityFile part takes secondPhotoFile and the certificateFile part takes
            // firstPhotoFile.
            entity.a("identityFile", new d(this.activity.secondPhotoFile));
            entity.a("certificateFile", new d(this.activity.firstPhotoFile));
            entity.a("customerId", new e(this.customerId, Charset.forName("UTF-8")));
            entity.a("customerName", new e(this.customerName, Charset.forName("UTF-8")));
            entity.a("perName", new e(this.perName, Charset.forName("UTF-8")));
            entity.a("identityNo", new e(this.identityNo, Charset.forName("UTF-8")));
            entity.a("certType", new e(this.certType, Charset.forName("UTF-8")));
            // The key code is read from preferences under "keycode" at run time rather than passed
            // in.
            entity.a(
                    "keyCode",
                    new e(PrefsHelper
                            .getString(this.activity.context,
                                    "keycode"),
                            Charset.forName("UTF-8")));
            HttpPost post = new HttpPost(
                    "https://upload.example/phone/upload/customer/certificate");
            post.setEntity(entity);
            HttpResponse response = client.execute(post);

            Message message;

            // Only exactly 200 counts as success, so a 201 or 204 still sends 402.
            if ( response.getStatusLine().getStatusCode() != 200 )
            {
                message = Message.obtain();
                message.what = 402;
                this.activity.handler.sendMessage(message);

            }
            else
            {
                message = Message.obtain();
                message.what = 401;
                // The whole body is read into a String on this thread, so the handler never
                // touches the network stream.
                message.obj = EntityUtils.toString(
                        response.getEntity(), "utf-8");
                this.activity.handler.sendMessage(message);
            }

        }
        catch ( Exception ex )
        {
            // On an exception, such as a network or file failure, this path reports the error and
            // sends 402 like a failed status.
            CrashReporter.uploadErrorLog(
                    this.activity,
                    "FreeCertificateActivity",
                    ex);
            Message message = Message.obtain();
            message.what = 402;
            this.activity.handler.sendMessage(message);
        }
        finally
        {
            // Runs after both the success path and the exception path, and releases the client's
            // connections once the message has been sent.
            client.getConnectionManager().shutdown();
        }
    }
}
