package zxzs.ppgj.ui.activity.attention;

// Reply of a station's details: shown in a dialog; a failure allows the next request
class StationDetailCallBack extends com.b.a.c.a.d<String> {
    final AttentionLineDetailActivity activity;

    StationDetailCallBack(AttentionLineDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.b.a.c.h<String> response) {
        activity.handleStationDetailResponse(response.a);
    }

    @Override
    public void a(com.b.a.b.b_2 error, String msg) {
        activity.canRequest = true;
    }
}
