/*
 * Holds the notification reply: a list of entries, each with one Note string, plus an ex string.
 * The list comes from key Notificationlist on deserialization; setNotifications replaces it but
 * refuses null, while the getter still returns null when the key was absent.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

// incoming


public final class NotificationResponse {

  @a
  @SerializedName("Notificationlist")
  private List<NotificationEntry> notifications;

  public final List<NotificationEntry> getNotifications() {
    return notifications;
  }

  public final void setNotifications(final List<NotificationEntry> notificationlists) {
    Intrinsics.checkParameterIsNotNull(notificationlists, "notificationlists");
    notifications = notificationlists;
  }

  @a
  @SerializedName("ex")
  private String extra;

  public final String getExtra() {
    return extra;
  }

  public final class NotificationEntry {

    @a
    @SerializedName("Note")
    private String note;

    public final String getNote() {
      return note;
    }

  }

}
