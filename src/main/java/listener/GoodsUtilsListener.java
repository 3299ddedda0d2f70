package listener;

/**
 * Choices made in a GoodsUtilsDialog: a specification tapped, buy now or add to the bag, each with
 * the chosen specification and number.
 */
public interface GoodsUtilsListener {
    void onUtilsItemClickListener(String specification, int number);

    void onBuyNowListener(String specification, int number);

    void onAddToBagListener(String specification, int number);
}
