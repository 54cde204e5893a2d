// Stand-in for the measurement consent settings.
package measurement;

public class ConsentSettings {
    public static ConsentState fromCode(char code) {
        return ConsentState.UNINITIALIZED;
    }
}
