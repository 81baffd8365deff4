package app.chat.common.repository;

/**
 * Repository held by the contact and user view models; they call nothing on it yet.
 */
public class PlanRepository {
}
