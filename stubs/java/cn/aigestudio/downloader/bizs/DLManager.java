// Stand-in for DLManager (cn.aigestudio.downloader): downloads a URL over HTTP on a worker thread
// into the given folder, under the last segment of the URL's path, reporting to the listener on
// the main thread. A URL already downloading is not started twice.
package cn.aigestudio.downloader.bizs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import cn.aigestudio.downloader.interfaces.DLTaskListener;

public class DLManager {
    private static DLManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> running = new HashSet<>();

    private DLManager() {
    }

    public static synchronized DLManager getInstance(Context context) {
        if (instance == null) {
            instance = new DLManager();
        }
        return instance;
    }

    public void dlStart(final String url, final String dirPath, final DLTaskListener listener) {
        synchronized (running) {
            if (!running.add(url)) {
                return;
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, dirPath, listener);
                } finally {
                    synchronized (running) {
                        running.remove(url);
                    }
                }
            }
        }, "DLManager").start();
    }

    private void download(String url, String dirPath, final DLTaskListener listener) {
        String path = url.split("[?#]")[0];
        final String name = path.substring(path.lastIndexOf('/') + 1);
        File dir = new File(dirPath);
        final File file = new File(dir, name);
        File part = new File(dir, name + ".part");
        HttpURLConnection conn = null;
        try {
            if (name.isEmpty()) {
                throw new Exception("no file name in " + url);
            }
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new Exception("cannot create " + dirPath);
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + code + " for " + url);
            }
            final int length = conn.getContentLength();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(name, url, length);
                }
            });
            InputStream in = conn.getInputStream();
            // Each attempt writes the part file from its start over one connection, and a failed
            // attempt deletes it; the multi-threaded downloader this imitates splits a download
            // over several threads and resumes from what an earlier attempt saved.
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                for (int n; (n = in.read(buf)) != -1; ) {
                    out.write(buf, 0, n);
                    done += n;
                    final int percent = length > 0 ? (int) (done * 100 / length) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(percent);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!part.renameTo(file)) {
                throw new Exception("cannot write " + file);
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFinish(file);
                }
            });
        } catch (final Exception e) {
            part.delete();
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(String.valueOf(e.getMessage()));
                }
            });
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
