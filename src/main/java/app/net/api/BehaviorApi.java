package app.net.api;

import com.meltara.speech.voicereadsdk.bean.HttpResponse;

import java.util.Map;

import l.z.d_2;
import l.z.e_2;
import l.z.m;

/**
 * Declares HttpResponse without a type argument, so data stays untyped.
 */
public interface BehaviorApi {
    @e_2
    @m("/v1/behavior/event-report")
    l.b<HttpResponse> reportBehaviorEvent(@d_2 Map<String, Object> map);
}
