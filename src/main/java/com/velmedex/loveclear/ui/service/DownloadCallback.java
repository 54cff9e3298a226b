package com.velmedex.loveclear.ui.service;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import com.velmedex.loveclear.file.Logger;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * Passes url and filePath to its parent and logs every callback. Only the success callback acts
 * further, handing response.body() to AppUtils.installApp.
 */
class DownloadCallback extends FileCallback {

    final DownLoadService service;

    DownloadCallback(DownLoadService service, String url, String filePath) {
        super(url, filePath);
        this.service = service;
    }


    @Override
    public void onStart(Request<File, ? extends Request> request) {
        // 下载进度回调前结束执行此回调 适合做准备工作

        Logger.log("下载开始");
    }

    @Override
    public void downloadProgress(Progress progress) {
        // 下载进度中回调 进度信息再此回调中获取

        Logger.log(progress);

    }

    @Override
    public void onSuccess(Response<File> response) {
        // 下载成功后回调

        Logger.log("下载完成");
        AppUtils.installApp(response.body());

    }

    @Override
    public void onError(Response<File> response) {
        // 下载失败回调

        Logger.log(response.getException());
    }
}
