package cl.ericsson.javabash.mmUtility;

import static org.junit.Assert.assertTrue;

import cl.ericsson.javabash.StubRun;
import org.junit.Test;

public class MainTest {

    // space answers with an empty line, the Enter at "to continue..." keeps the y for the restart, and that y ends the run.
    @Test(timeout = 10000)
    public void hardensAndRestarts() throws Exception {
        // Answers are split on single spaces, one word per prompt, so no answer can itself contain
        // a space.
        String printed = StubRun.run("stubs/MM_UTILITY", Main::printEachLine, "1 y space high y y 0");
        assertTrue(printed, printed.contains("values Linux/MM_Harden.ini, high"));
        assertTrue(printed, printed.contains("Hardening done at level high."));
        assertTrue(printed, printed.contains("Restarting system..."));
    }
}
