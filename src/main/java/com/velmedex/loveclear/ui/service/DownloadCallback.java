package com.velmedex.loveclear.ui.service;

import c.c.a.c.c_2;
import c.c.a.i.f_2;
import c.c.a.j.a.e_2;

import com.velmedex.loveclear.file.Logger;
import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * Passes url and filePath to its parent and logs every callback. Only the success callback acts
 * further, handing response.a() to b_2.a.
 */
class DownloadCallback extends c_2 {

    final DownLoadService service;

    DownloadCallback(DownLoadService s, String url, String filePath) {
        super(url, filePath);
        service = s;
    }


    @Override
    public void a(e_2<File, ? extends e_2> request) {
        // 下载进度回调前结束执行此回调 适合做准备工作

        Logger.log("下载开始");
    }

    @Override
    public void b(c.c.a.i.e_2 progress) {
        // 下载进度中回调 进度信息再此回调中获取

        Logger.log(progress);

    }

    @Override
    public void b(f_2<File> response) {
        // 下载成功后回调

        Logger.log("下载完成");
        AppUtils.installApp(response.a());

    }

    @Override
    public void a(f_2<File> response) {
        // 下载失败回调

        Logger.log(response.c());
    }
}
