package app.chat;

import com.hyphenate.easeui.domain.EaseUser;
import com.neo.ssp.chat.common.db.entity.EmUserEntity;

import app.chat.database.ChatDatabaseProvider;
import app.db.dao.UserDaoImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in chat user's contacts, kept in the em_users table of their chat database. With no
 * chat user signed in nothing is stored and nobody is a contact.
 */
public class ChatModel {

    public UserDaoImpl userDao() {
        return ChatDatabaseProvider.getInstance(ChatManager.getInstance().getContext()).userDao();
    }

    /** Stores user, replacing the row of the same username. */
    public void saveContact(EaseUser user) {
        UserDaoImpl dao = userDao();
        if (dao != null && user != null) {
            dao.insert(new EmUserEntity(user));
        }
    }

    /** Whether username is stored with contact 0. */
    public boolean isContact(String username) {
        UserDaoImpl dao = userDao();
        if (dao == null) {
            return false;
        }
        for (EaseUser user : dao.getUserByUsername(username)) {
            if (user.getContact() == 0) {
                return true;
            }
        }
        return false;
    }

    /** Stores each user, replacing rows of the same usernames. */
    public void updateContactList(List<EaseUser> users) {
        UserDaoImpl dao = userDao();
        if (dao == null || users == null) {
            return;
        }
        List<EmUserEntity> entities = new ArrayList<>();
        for (EaseUser user : users) {
            entities.add(new EmUserEntity(user));
        }
        dao.insertAll(entities);
    }
}
