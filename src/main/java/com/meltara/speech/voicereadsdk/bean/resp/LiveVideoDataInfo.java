package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

import lombok.Getter;

/**
 * One poll of a live room: how many watch, and the chat messages after the cursor, newest first.
 */
@Getter
public class LiveVideoDataInfo {
    private NumMapDTO numMap;
    private List<ImListDTO> imList;

    @Getter
    public static class NumMapDTO {
        private int userNum;
    }

    /** A chat message; type 1 is a viewer's, others are the room's notices. */
    @Getter
    public static class ImListDTO {
        private int msgType;
        private String nickname;
        private String msg;
        private String msgId;
    }
}
