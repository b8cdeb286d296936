package com.meltara.speech.voicereadsdk.bean.resp;

import java.util.List;

import lombok.Getter;

/**
 * The packages the server asks the SDK to look for on the phone.
 */
@Getter
public class CheckPackageName {
    private List<String> packageList;
}
