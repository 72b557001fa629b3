/*
 * Runs /usr/bin/bnrUtility through a shell with sudo and answers its interactive prompts with the
 * program's arguments, taken in order. main starts the process, wraps its stdout in a reader and
 * its stdin in a writer, echoes the arguments, and hands both streams to printEachLine to drive
 * the dialogue. It then waits for the process to end and prints the exit code.
 */
package cl.ericsson.javabash.brnUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class Main {

    public static void main(String[] args) throws IOException, InterruptedException {
        StringBuilder builder = new StringBuilder();
        // Passing one string to /bin/sh -c makes the shell parse it, so the utility gets no
        // arguments of its own; every answer is sent later through stdin.
        String[] cmd = {"/bin/sh","-c","sudo /usr/bin/bnrUtility"};
        Process p = Runtime.getRuntime().exec(cmd);
        OutputStream stdin = p.getOutputStream();
        InputStream stderr = p.getErrorStream();
        InputStream stdout = p.getInputStream();

        BufferedReader br = new BufferedReader(new InputStreamReader(stdout));
        PrintWriter pw = new PrintWriter(stdin);
        String[] params = args;
        System.out.println("Params");


        for(int i=0; i<params.length; i++){
            System.out.println(params[i]);
        }
		printEachLine(br, pw, stdout, params);

        // Blocks until the utility exits, which may be after printEachLine has stopped reading its
        // output.
        int exitCode = p.waitFor();
        System.out.println("\nExited with error code : " + exitCode);
        System.out.print(builder.toString());
    }

	// Echoes the utility's output and answers each prompt with the next parameter ("space" sends an empty line).
	public static void printEachLine(BufferedReader br, PrintWriter pw, InputStream is, String[] params) throws IOException {
        boolean isEOL = false;
        char[] buf = new char[4000];
        int pos = 0;
        do {
            // Returns whatever text is available, up to 4000 chars, so prompts are matched per
            // chunk rather than per line.
            int size = br.read(buf);
            if (size < 0) {
                break;
            }
            String line = new String(buf, 0, size);
            System.out.print(line);
			if (line.contains("Enter choice:") || line.contains("Select the") || line.contains("to continue...")){
                // With args {"1","space"}, the first prompt gets "1\n" and the second gets "\n".
                if (params[pos].equalsIgnoreCase("space")) params[pos] = "";
                pw.write(params[pos++] + "\n");
                pw.flush();
            }
            // The loop stops as soon as the last parameter is sent, without reading further
            // output; end of stream stops it earlier.
            if(pos>=params.length){
				isEOL=true;
			}
        } while (!isEOL);
    }

}
