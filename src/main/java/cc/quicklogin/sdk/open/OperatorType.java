package cc.quicklogin.sdk.open;

/**
 * The mobile operators, with the type numbers the config uses (1 China Mobile, 2 China Telecom,
 * 3 China Unicom, 0 none the SDK supports).
 */
public enum OperatorType {
    CM(1), CT(2), CU(3), UNSUPPORTED(0);

    private final int type;

    OperatorType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
