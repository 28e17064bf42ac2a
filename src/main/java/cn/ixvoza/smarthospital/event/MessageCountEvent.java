/*
 * Empty event type with only a no-argument constructor and no state.
 */
package cn.ixvoza.smarthospital.event;

public class MessageCountEvent {

    public MessageCountEvent() {
    }

}
