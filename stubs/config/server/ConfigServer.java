// Stand-in for the app's remote config server (url1/url2 of the startup config), which can't be
// had here: a small HTTP server on this machine that answers every GET with the text of one file
// of encoded config (Base64 of AES-128-CBC, as config/remote.txt). Start it with
//   java -cp target/classes config.server.ConfigServer 8765 config/remote.txt
package config.server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer extends Thread {
    private final ServerSocket socket;
    private final File file;

    public ConfigServer(int port, File file) throws IOException {
        this.socket = new ServerSocket(port, 16, InetAddress.getLoopbackAddress());
        this.file = file;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!socket.isClosed()) {
            try (Socket s = socket.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                String line;
                while ((line = in.readLine()) != null && !line.isEmpty()) {
                    // the request line and headers: every path gets the same config
                }
                byte[] body = Files.readAllBytes(file.toPath());
                OutputStream out = s.getOutputStream();
                out.write(("HTTP/1.0 200 OK\r\nContent-Type: text/plain\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
                out.flush();
            } catch (IOException e) {
                if (!socket.isClosed()) {
                    System.err.println("config server: " + e);
                }
            }
        }
    }

    public void close() throws IOException {
        socket.close();
    }

    public static void main(String[] args) throws Exception {
        ConfigServer server = new ConfigServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("config server on 127.0.0.1:" + args[0] + " serving " + args[1]);
        server.run();
    }
}
