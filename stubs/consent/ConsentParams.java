// Stand-in for the consent SDK ConsentRequestParameters.
package consent;

public class ConsentParams {
}
