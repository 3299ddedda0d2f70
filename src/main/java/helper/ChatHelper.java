package helper;

/**
 * 聊天辅助
 * Held by ChatActivity as a field; the chat screen calls nothing on it yet.
 */
public class ChatHelper {
}
