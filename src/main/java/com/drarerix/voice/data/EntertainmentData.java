package com.drarerix.voice.data;

import java.util.List;

/**
 * List of users.
 */
public class EntertainmentData {
     public List<MyOderData.User> userList;
}
