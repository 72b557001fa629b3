/*
 * Runs ./MM_UTILITY with sudo and feeds it the program's arguments as answers to its prompts, in
 * the same way as the other utility driver. This version recognises more prompts and answers pause
 * prompts on its own. It also stops reading once a restart has been confirmed. main waits for the
 * process and prints its exit code after printEachLine returns.
 */
package cl.ericsson.javabash.mmUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;

public class Main {

    public static void main(String[] args) throws IOException, InterruptedException {
        StringBuilder builder = new StringBuilder();
        // The path is relative, so the program must be launched from the directory holding
        // MM_UTILITY.
        String[] cmd = {"/bin/sh","-c","sudo ./MM_UTILITY"};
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

        int exitCode = p.waitFor();
        System.out.println("\nExited with error code : " + exitCode);
        System.out.print(builder.toString());
    }

    /**
     * Reads stderr line by line until the process closes it, then prints everything in one go, so
     * it blocks until then.
     */
    private static void showErrors(InputStream stderr) throws IOException{
        StringBuffer output = new StringBuffer();
        BufferedReader reader =
                new BufferedReader(new InputStreamReader(stderr));
        String line = "";
        while ((line = reader.readLine())!= null) {
            output.append(line + "\n");
        }
        System.out.println(output);
    }

	// Echoes the utility's output and answers each prompt with the next parameter; stops after a confirmed restart.
	public static void printEachLine(BufferedReader br, PrintWriter pw, InputStream is, String[] params) throws IOException {
        boolean isEOL = false;
        char[] buf = new char[5000];
        int pos = 0;
        boolean exit = false;
        do {
            int size = br.read(buf);
            if (size < 0) {
                break;
            }
            String line = new String(buf, 0, size);
            // println adds a newline after every chunk, so breaks can appear where a read boundary
            // fell mid-line.
            System.out.println(line);
            // Set after "y" was sent to the restart prompt; one more chunk is read and printed
            // before the loop ends.
            if(exit){
                isEOL=true;
                break;
            }
			if (line.contains("Enter choice:") || line.contains("Select the") || line.contains("to continue...") || line.contains("Do you want to continue") || line.contains("Are you sure with the values") || line.contains("Linux/MM_Harden.ini") || line.contains("Restart System Now")){
                // A pause prompt gets a bare newline without using a parameter unless the current
                // one is "space". With params {"2","space"} and a pause first, "\n" is sent and
                // pos stays 0.
                if (line.contains("to continue...") && !params[pos].equalsIgnoreCase("space")) {
                    pw.write("\n");
                }else{
                    if(params[pos].equalsIgnoreCase("space")){
                        params[pos] = "";
                    }else if(line.contains("Restart System Now")&&params[pos].equals("y")){
                        exit=true;
                    }
                    pw.write(params[pos++] + "\n");
                }
                pw.flush();
            }
            // Ends the dialogue once every parameter has been used; a pause prompt answered with a
            // bare newline never advances pos.
            if (pos >= params.length) {
                isEOL = true;
            }
        } while (!isEOL);
    }

}
