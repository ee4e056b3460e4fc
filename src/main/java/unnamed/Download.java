package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download: status is "started", "paused", "stopped" or "finished". The work runs on its own
 * thread; the listeners are told on the main thread.
 */
public final class Download {
    public String status = "stopped";
    public ProgressCallback progressCallback = null;
    public DownloadFinishedCallback finishedListener = null;
    public DownloadListener stopListener = null;
    public DownloadPauseCallback pauseListener = null;
    public DownloadOverwriteCallback startCallback = null;
    public final String title;

    private final DownloadManager manager;
    private final String fileName;
    private String url;
    /**
     * volatile so pause on the main thread reads the worker thread's latest counts.
     */
    private volatile long soFar = 0;
    private volatile long total = 0;
    private final Handler handler = new Handler(Looper.getMainLooper());

    Download(DownloadManager manager, String title, String fileName, String url) {
        this.manager = manager;
        this.title = title;
        this.fileName = fileName;
        this.url = url;
    }

    /** The text of a server answer as it was sent. */
    public static String decode(String text, Download e) {
        return text;
    }

    /** Points the download at another address; used before it starts. */
    public void load(String url) {
        this.url = url;
    }

    /** The file the download is saved to. */
    public String getPath() {
        String name = lastSegment(fileName);
        if (name.length() == 0) {
            String u = url == null ? "" : url;
            int q = u.indexOf('?');
            name = lastSegment(q >= 0 ? u.substring(0, q) : u);
        }
        return new File(manager.folder, name).getAbsolutePath();
    }

    private static String lastSegment(String s) {
        if (s == null)
            return "";
        return s.substring(s.lastIndexOf('/') + 1);
    }

    public void start() {
        final File file = new File(getPath());
        // Only a paused download with its file on disk continues; anything else starts from zero.
        final boolean resume = status.equals("paused") && file.exists();
        // An existing file on a fresh start goes to startCallback: true keeps it and stops,
        // otherwise it is deleted.
        if (file.exists() && !resume) {
            if (startCallback != null && startCallback.onDownloadStarted(file.getAbsolutePath(), file.length())) {
                status = "stopped";
                return;
            }
            file.delete();
        }
        status = "started";
        // The address is copied, so a later load() does not change a request already running.
        final String address = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(file, resume, address);
            }
        }).start();
    }

    public void pause() {
        status = "paused";
        // The counts are copied now, so the listener sees them as of the pause.
        final long current = soFar, all = total;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pauseListener != null)
                    pauseListener.onProgress(current, all);
            }
        });
    }

    public void cancel() {
        status = "stopped";
        // The file is deleted at once; if the worker is running, it stops at its next status check
        // and deletes the file again.
        new File(getPath()).delete();
        stopped("cancel");
    }

    private void download(File file, boolean resume, String address) {
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(address).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            // Resuming asks for the bytes after those on disk: a 4000-byte file sends Range
            // bytes=4000-.
            long offset = resume ? file.length() : 0;
            if (offset > 0)
                c.setRequestProperty("Range", "bytes=" + offset + "-");
            int code = c.getResponseCode();
            String type = c.getContentType();
            if (code / 100 != 2 || (type != null && type.startsWith("text/"))) {
                InputStream err = code / 100 == 2 ? c.getInputStream() : c.getErrorStream();
                failed(file, err == null ? String.valueOf(code) : readText(err));
                return;
            }
            // Without a 206 the server sent the whole file, so the file is rewritten from the
            // start.
            if (code != 206)
                offset = 0;
            // getContentLength is -1 when the server sends no length.
            long length = c.getContentLength();
            soFar = offset;
            // total is the whole file: 4000 bytes kept plus 6000 sent gives 10000.
            total = offset + length;
            InputStream in = c.getInputStream();
            // Appends only when a resume was answered with 206.
            FileOutputStream out = new FileOutputStream(file, offset > 0);
            byte[] buffer = new byte[8192];
            int n, lastPercent = -1;
            try {
                // status is checked before each read, so a pause or cancel stops the loop after
                // the current 8 KB block.
                while (status.equals("started") && (n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    soFar += n;
                    // Progress is posted only when the whole percent changes: 5000 of 10000 gives
                    // 50.
                    int percent = total > 0 ? (int) (soFar * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long current = soFar, all = total, contentLength = length;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressCallback != null)
                                    progressCallback.onProgress(current, all, contentLength);
                            }
                        });
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // Cancelled during the loop, so the partial file is removed.
            if (status.equals("stopped")) {
                file.delete();
                return;
            }
            // Paused: the partial file is kept for a later resume, and nothing is reported here.
            if (!status.equals("started"))
                return;
            status = "finished";
            final String path = file.getAbsolutePath();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (finishedListener != null)
                        finishedListener.onDownloadFinished(path, Download.this);
                }
            });
        } catch (IOException e) {
            // Network and file errors arrive here; a missing message becomes the text "null".
            failed(file, String.valueOf(e.getMessage()));
        } finally {
            if (c != null)
                c.disconnect();
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0)
            b.write(buffer, 0, n);
        in.close();
        return b.toString("UTF-8");
    }

    private void failed(final File file, final String text) {
        status = "stopped";
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The file is deleted only when the callback returns true; otherwise the partial
                // file stays for a resume.
                boolean fatal = manager.callback != null && manager.callback.onError(text);
                if (fatal)
                    file.delete();
                if (stopListener != null)
                    stopListener.onDownloadEvent(text, Download.this, manager);
            }
        });
    }

    private void stopped(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stopListener != null)
                    stopListener.onDownloadEvent(text, Download.this, manager);
            }
        });
    }
}
