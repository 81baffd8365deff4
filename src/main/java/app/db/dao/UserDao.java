/*
 * An empty interface with no methods; UserDaoImpl implements it.
 */
package app.db.dao;

public interface UserDao {
}
