package guard;

/**
 * Seed of the string-hiding runtime: a plain constant value.
 */
public final class ConstantSeedHolder {

    private static final int SEED = 0x39bf;

    private ConstantSeedHolder() {
    }

    public static int getConstant() {
        return SEED;
    }
}
