/*
 * Holds the child-list reply: an ex string plus a list of entries, each carrying a sign-in id, a
 * user name and a child value. The list is filled from key Childs on deserialization or replaced
 * through setChildren, and both list getters hand back that same list reference.
 */
package com.priraren.vltotto.model;

import com.google.gson.annotations.SerializedName;
import com.priraren.vltotto.be.a;

import java.util.List;

// INCOMING
public final class ChildListResponse {

  @a
  @SerializedName("ex")
  private String extra;

  @a
  @SerializedName("Childs")
  private List<ChildEntry> children;

  public final String getExtra() {
    return extra;
  }

  /**
   * Unlike the other list setters, this one stores the argument without a null check.
   */
  public final void setChildren(final List<ChildEntry> children) {
    this.children = children;
  }

  public final List<ChildEntry> getChildren() {
    return children;
  }

  /**
   * Declared non-static, so each entry is tied to an enclosing ChildListResponse instance.
   */
  public final class ChildEntry {

    @a
    @SerializedName("signinId")
    private String signinId;

    @a
    @SerializedName("mUsrName")
    private String userName;

    @a
    @SerializedName("child")
    private String child;

    public final String getUserName() {
      return userName;
    }

    public final String getSigninId() {
      return signinId;
    }

    public final String getChild() {
      return child;
    }

  }

  public final List<ChildEntry> getChildrenList() {

    return getChildren();

  }

}
