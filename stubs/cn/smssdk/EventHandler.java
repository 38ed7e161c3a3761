/* Stand-in for Mob SMSSDK (not served here): receives the results of SMS requests. */
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
