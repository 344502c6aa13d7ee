package com.elvavik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs the API server stand-in from stubs/ in its own process, as the README does, and reads
 * the lines it prints.
 */
public class ApiStandIn {

    private final Process process;
    private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

    public ApiStandIn() throws Exception {
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/api-server/ApiServer.java")
                .redirectErrorStream(true).start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) lines.add(line);
            } catch (Exception ignored) {
            }
        });
        reader.setDaemon(true);
        reader.start();
        String first = lines.poll(60, TimeUnit.SECONDS);
        if (first == null || !first.startsWith("listening")) throw new IllegalStateException("stand-in: " + first);
    }

    /**
     * What the stand-in prints while the app's replies are handed on: at least the first
     * `expected` lines, then whatever follows until nothing more comes for half a second.
     */
    public List<String> printed(int expected) throws InterruptedException {
        List<String> printed = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 10000, quietUntil = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < (printed.size() < expected ? deadline : quietUntil)) {
            shadowOf(Looper.getMainLooper()).idle();
            String line = lines.poll(10, TimeUnit.MILLISECONDS);
            if (line != null) {
                printed.add(line);
                quietUntil = System.currentTimeMillis() + 500;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return printed;
    }

    public void stop() throws InterruptedException {
        process.destroy();
        process.waitFor();
    }
}
