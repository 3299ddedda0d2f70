/*
 * Reports whether the content can currently be pulled down or pulled up.
 */
package pull;

public interface PullChecker {

    boolean canPullDown();

    boolean canPullUp();
}
