package app.client.core.bean;

/**
 * Posted on EventBus when the signed-in user's nickname or avatar changed, so screens showing
 * them reload.
 */
public class UserInfoUpdated {
}
