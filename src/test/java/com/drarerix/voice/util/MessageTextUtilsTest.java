/*
 * Checks that a game's public message becomes one display string. Each part adds, in list order,
 * either its user's name or its localized text.
 */
package com.drarerix.voice.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState;

/** A game's public message as the room shows it: text parts and user names in order. */
public class MessageTextUtilsTest {

    @Test
    public void aPartWithoutChineseTextShowsItsDefaultText() {
        SudMGPMGState.MGCommonPublicMessage message = new SudMGPMGState.MGCommonPublicMessage();
        SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsg name = new SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsg();
        name.phrase = 2;
        name.user = new SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsgUser();
        name.user.name = "小鹿";
        SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsg text = new SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsg();
        text.phrase = 1;
        text.text = new SudMGPMGState.MGCommonPublicMessage.MGCommonPublicMessageMsgText();
        text.text.defaultStr = " won the round";
        // An empty Chinese text does not win over defaultStr even though zh-CN is requested. The
        // leading space of defaultStr is kept, which gives the single space in "小鹿 won the round".
        text.text.zh_CN = "";
        message.msg = Arrays.asList(name, text);

        assertEquals("小鹿 won the round", MessageTextUtils.getPublicMessageText(message, "zh-CN"));
    }
}
