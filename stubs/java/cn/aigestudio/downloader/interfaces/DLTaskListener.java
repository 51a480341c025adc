// Stand-in for DLManager's DLTaskListener: the steps of one download, each called on the main
// thread; override the ones wanted.
package cn.aigestudio.downloader.interfaces;

import java.io.File;

public class DLTaskListener {
    public void onStart(String fileName, String url, int fileLength) {
    }

    public void onProgress(int progress) {
    }

    public void onFinish(File file) {
    }

    public void onError(String error) {
    }
}
