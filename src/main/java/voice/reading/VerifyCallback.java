package voice.reading;

/**
 * 校验语音回调
 */
public interface VerifyCallback {
}
