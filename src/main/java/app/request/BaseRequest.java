/*
 * Base for the app's string requests: failures go to a NetworkErrorListener built from the context
 * and optional list, and subclasses add form fields through getParams, which Volley reads for POST
 * and PUT bodies.
 */
package app.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BaseRequest extends StringRequest {

    public BaseRequest(Context context, int method, String url, Response.Listener<String> listener) {
        this(context,  method,  url, listener, null);
    }

    public BaseRequest(Context context, int method, String url, Response.Listener<String> listener,
                       PullToRefreshListView listView) {
        // 参数： 1. 请求的方式   2. url   3. 成功的监听器   4. 失败的监听器
        super(method, url, listener,
                new NetworkErrorListener(context, listView));
    }

}
