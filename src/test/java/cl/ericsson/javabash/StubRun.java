package cl.ericsson.javabash;

import static org.junit.Assert.assertEquals;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;

// Starts a stand-in from stubs/ and hands its streams to a program's printEachLine the way its main does.
public class StubRun {

    public interface Answerer {
        void printEachLine(BufferedReader br, PrintWriter pw, InputStream is, String[] params) throws IOException;
    }

    // Returns what printEachLine printed, once the stand-in has exited 0.
    public static String run(String stub, Answerer answerer, String answers) throws Exception {
        Process p = new ProcessBuilder(stub).start();
        InputStream stdout = p.getInputStream();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Redirected before the call so everything printEachLine prints lands in the buffer;
        // autoflush keeps it current.
        System.setOut(new PrintStream(printed, true));
        try {
            answerer.printEachLine(new BufferedReader(new InputStreamReader(stdout)),
                    new PrintWriter(p.getOutputStream()), stdout, answers.split(" "));
        } finally {
            // Restored even if printEachLine throws, so later tests print to the real console.
            System.setOut(console);
        }
        // Awaited only after printEachLine returns; a nonzero exit fails the test.
        assertEquals(0, p.waitFor());
        return printed.toString();
    }
}
