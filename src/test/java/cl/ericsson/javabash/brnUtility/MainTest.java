package cl.ericsson.javabash.brnUtility;

import static org.junit.Assert.assertTrue;

import cl.ericsson.javabash.StubRun;
import org.junit.Test;

public class MainTest {

    @Test(timeout = 10000)
    public void answersBackupAndRestorePrompts() throws Exception {
        // StubRun splits these answers on single spaces into printEachLine's params.
        String printed = StubRun.run("stubs/bnrUtility", Main::printEachLine, "1 space space 2 b1 0 extra");
        assertTrue(printed, printed.contains("Backup full done."));
        assertTrue(printed, printed.contains("Restore of b1 done."));
        assertTrue(printed, printed.contains("Bye"));
    }
}
