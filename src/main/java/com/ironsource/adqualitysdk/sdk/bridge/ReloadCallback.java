package com.ironsource.adqualitysdk.sdk.bridge;

final class ReloadCallback implements ReadyListener {

    private FetchTask task;
    private IoUtils ioUtils;
    private ErrorListener errorListener;

    ReloadCallback(FetchTask task, IoUtils ioUtils, ErrorListener errorListener) {
        this.task = task;
        this.ioUtils = ioUtils;
        this.errorListener = errorListener;
    }

    @Override
    public final void onReady() {
        Config.getPageLoader(this.task.listener.config).getPageStore().removeListener(this);
        Config.deliverPage(this.task.listener.config, this.ioUtils, this.errorListener);
    }
}
