/*
 * Serializable pair of lists, users and userLabels, both typed by nested classes of
 * EntertainmentPageData and kept in private fields behind getters and setters.
 */
package com.drarerix.voice.data;

import java.io.Serializable;
import java.util.List;

public class UserAndLabelData implements Serializable {
    private List<EntertainmentPageData.UsersData> users;
    private List<EntertainmentPageData.UserLabelsData> userLabels;

    /**
     * Returns the stored list as is; no default list is supplied, so it may be null.
     */
    public List<EntertainmentPageData.UsersData> getUsers() {
        return users;
    }

    public void setUsers(List<EntertainmentPageData.UsersData> users) {
        this.users = users;
    }

    public List<EntertainmentPageData.UserLabelsData> getUserLabels() {
        return userLabels;
    }

    public void setUserLabels(List<EntertainmentPageData.UserLabelsData> userLabels) {
        this.userLabels = userLabels;
    }
}
