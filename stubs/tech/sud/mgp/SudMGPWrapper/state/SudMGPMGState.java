// Stand-in for the SUD mini-game SDK and its wrapper (game engine not available here): the game view is a plain view.
package tech.sud.mgp.SudMGPWrapper.state;

import java.util.List;

public class SudMGPMGState {
    public static class MGCommonPublicMessage {
        public List<MGCommonPublicMessageMsg> msg;

        public static class MGCommonPublicMessageMsg {
            public int phrase;
            public MGCommonPublicMessageMsgText text;
            public MGCommonPublicMessageMsgUser user;
        }

        public static class MGCommonPublicMessageMsgText {
            public String defaultStr;
            public String zh_CN;
        }

        public static class MGCommonPublicMessageMsgUser {
            public String name;
        }
    }

    public static class MGCommonKeyWordToHit {
        public String word;
    }

    public static class MGCommonPlayerIn {
        public boolean isIn;
    }

    public static class MGCommonPlayerReady {
        public boolean isReady;
    }

    public static class MGCommonPlayerPlaying {
        public boolean isPlaying;
        public int reason;
    }

    public static class MGCommonGameASR {
        public boolean isOpen;
        public boolean enableIsReturnText;
    }

    public static class MGCommonSelfMicrophone {
        public boolean isOn;
    }

    public static class MGCommonSelfHeadphone {
        public boolean isOn;
    }

    public static class MGCommonAPPCommonSelfXResp {
    }
}
