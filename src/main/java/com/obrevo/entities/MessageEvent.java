/*
 * Mutable holder of four Strings: a message and queue-related values. Unlike the other entities it
 * is not Serializable, and every field stays null until its setter runs.
 */
package com.obrevo.entities;

public class MessageEvent {
    private String message;
    private String queueStatus;
    /**
     * Queue size and seat number are Strings, not numbers; readers must parse them and handle null
     * or non-numeric text.
     */
    private String queuingSize;
    private String seatNo;

    public String getMessage() {
        return message;
    }

    public String getQueueStatus() {
        return queueStatus;
    }

    public String getQueuingSize() {
        return queuingSize;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQueueStatus(String queueStatus) {
        this.queueStatus = queueStatus;
    }

    public void setQueuingSize(String queuingSize) {
        this.queuingSize = queuingSize;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

}
