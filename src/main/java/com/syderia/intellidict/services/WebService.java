/*
 * A single worker thread binds a ServerSocket on the port parsed from AppSettings and serves one
 * connection at a time. answer reads the request line, takes the text query parameter, translates
 * it through AppCore.translate and writes a complete HTML page with Connection: close.
 * onStartCommand starts the worker once per service instance; onDestroy sets stopped and closes
 * the socket, which makes the blocking accept throw and ends the worker. serverSocket and stopped
 * are volatile because the main thread and the worker share them.
 */
package com.syderia.intellidict.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import unnamed.AppCore;
import unnamed.AppSettings;
import unnamed.QueryResult;

/**
 * LAN web service: answers GET /?text=word on the configured port with an HTML page holding a
 * search form and the translation rows.
 */
public class WebService extends Service {
    /**
     * Assigned only after bind succeeds, so onDestroy may find it null if it runs earlier; the
     * stopped check in serve covers that case.
     */
    private volatile ServerSocket serverSocket;
    private Thread worker;
    private volatile boolean stopped;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (worker == null) {
            // A non-numeric port setting throws NumberFormatException here, on the calling thread,
            // before any worker starts.
            final int port = Integer.parseInt(AppSettings.getServerPort());
            worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    serve(port);
                }
            });
            worker.start();
        }
        return START_STICKY;
    }

    private void serve(int port) {
        try {
            ServerSocket socket = new ServerSocket();
            // Address reuse lets a new socket bind the port while an earlier connection on it is
            // still in TIME_WAIT.
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress(port));
            serverSocket = socket;
            // If onDestroy ran before serverSocket was assigned, it had nothing to close; closing
            // here stops the loop below from ever accepting.
            if (stopped) {
                socket.close();
            }
            while (!socket.isClosed()) {
                // accept blocks until a client connects; closing the socket from onDestroy makes
                // it throw, and the outer catch ends the thread.
                Socket client = socket.accept();
                // A failure while answering one client is ignored and that client's socket is
                // always closed, so a single bad request does not stop the server.
                try {
                    answer(client);
                } catch (Exception ex) {
                } finally {
                    try {
                        client.close();
                    } catch (Exception ex) {
                    }
                }
            }
        } catch (Exception ex) {
            // closed by onDestroy, or the port is taken
        }
    }

    private void answer(Socket client) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        String line;
        // Header lines are read up to the blank line or end of stream and discarded; a request
        // body is never read.
        while ((line = in.readLine()) != null && line.length() > 0) {
            // headers are not needed
        }
        String text = "";
        if (requestLine != null) {
            // Example: "GET /?text=hello%20world HTTP/1.1" gives parts[1] "/?text=hello%20world",
            // the query "text=hello%20world", and the decoded text "hello world"; with several
            // text pairs the last one wins.
            String[] parts = requestLine.split(" ");
            if (parts.length > 1) {
                int q = parts[1].indexOf('?');
                if (q >= 0) {
                    for (String pair : parts[1].substring(q + 1).split("&")) {
                        if (pair.startsWith("text=")) {
                            // Five characters skips "text="; URLDecoder also turns '+' into a
                            // space.
                            text = URLDecoder.decode(pair.substring(5), "UTF-8");
                        }
                    }
                }
            }
        }

        StringBuilder html = new StringBuilder();
        html.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>IntelliDict</title></head><body>");
        // The echoed text is HTML-encoded so quotes or angle brackets cannot break the value
        // attribute or the page.
        html.append("<form method=\"get\" action=\"/\"><input type=\"text\" name=\"text\" value=\"")
                .append(TextUtils.htmlEncode(text))
                .append("\"><input type=\"submit\" value=\"Translate\"></form>");
        // A blank or missing query produces only the form, with no translation call and no table.
        if (text.trim().length() > 0) {
            QueryResult result = AppCore.translate(text, null, 1);
            html.append("<table dir=\"auto\">");
            // A null result still yields an empty table element.
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    html.append("<tr><td>")
                            .append(TextUtils.htmlEncode(String.valueOf(result.getRow(i).getField("w"))))
                            .append("</td><td>")
                            .append(TextUtils.htmlEncode(String.valueOf(result.getRow(i).getField("m"))))
                            .append("</td></tr>");
                }
            }
            html.append("</table>");
        }
        html.append("</body></html>");

        // Content-Length must be the UTF-8 byte count, which differs from the character count once
        // the text contains non-ASCII characters.
        byte[] body = html.toString().getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: "
                + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        // stopped is set before the close, so a worker that binds afterwards sees it and closes
        // its own socket.
        stopped = true;
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }
}
