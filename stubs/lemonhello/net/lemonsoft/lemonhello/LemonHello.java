/* Stand-in for LemonHello's net.lemonsoft.lemonhello.LemonHello (the factory this app calls). */
package net.lemonsoft.lemonhello;

public class LemonHello {

    /** An info dialog marked as a success: a check mark before the title. */
    public static LemonHelloInfo getSuccessHello(String title, String content) {
        return new LemonHelloInfo().setTitle("\u2714 " + title).setContent(content);
    }
}
