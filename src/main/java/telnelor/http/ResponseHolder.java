/*
 * Holds one process-wide string that any code can read or overwrite.
 */
package telnelor.http;

public class ResponseHolder {

    public static String result = "";

}
