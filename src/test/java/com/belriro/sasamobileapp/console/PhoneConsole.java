package com.belriro.sasamobileapp.console;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The start tool: runs the app from its launcher against the server replacement and reads typed
 * commands from the file named by -Dconsole (or "-" for standard input):
 * tap ID[#item] | tap TEXT | type ID TEXT | back | tab N | swipe ID left|right | pull ID | end ID | rate ID N |
 * wheel ID N | list | shot FILE.png | wait MS. The phone answers permission requests with Allow and
 * picture requests with a small picture. It runs only when -Dconsole is given.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class PhoneConsole {

    @Test
    public void run() throws Exception {
        String source = System.getProperty("console");
        Assume.assumeTrue(source != null && !source.isEmpty());
        InputStream in = "-".equals(source) ? System.in : new FileInputStream(source);
        Phone phone = new Phone();
        System.out.println("started: " + phone.launch(1000).getClass().getName());
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] p = line.split("\\s+", 3);
            boolean ok = true;
            switch (p[0]) {
                case "tap":
                    ok = phone.tap(line.substring(4).trim());
                    break;
                case "type":
                    ok = phone.type(p[1], p.length > 2 ? p[2] : "");
                    break;
                case "back":
                    phone.back();
                    break;
                case "tab":
                    ok = phone.tab(Integer.parseInt(p[1]));
                    break;
                case "swipe":
                    ok = phone.swipe(p[1], p.length < 3 || "left".equals(p[2]));
                    break;
                case "pull":
                    ok = phone.pull(p[1]);
                    break;
                case "end":
                    ok = phone.end(p[1]);
                    break;
                case "rate":
                    ok = phone.rate(p[1], Integer.parseInt(p[2]));
                    break;
                case "wheel":
                    ok = phone.wheel(p[1], Integer.parseInt(p[2]));
                    break;
                case "list":
                    System.out.print(phone.list());
                    break;
                case "shot":
                    phone.shot(new File(p[1]));
                    System.out.println("saved " + new File(p[1]).getAbsolutePath());
                    break;
                case "wait":
                    phone.idle(Long.parseLong(p[1]));
                    break;
                default:
                    System.out.println("unknown command; use tap, type, back, tab, swipe, pull, end, rate, wheel, list, shot, wait");
            }
            if (!ok) System.out.println("no such view: " + p[1]);
            phone.idle(300);
        }
        System.out.println("end; top: " + (phone.top() == null ? "-" : phone.top().getClass().getName()));
    }
}
