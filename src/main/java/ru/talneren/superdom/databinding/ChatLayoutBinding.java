/*
 * Binds the chat_layout resource to a set of final fields so callers reach its views without
 * repeated lookups. Both inflate overloads inflate that layout and hand its root to bind, and bind
 * can also be used on a view tree inflated elsewhere. bind looks the views up by id in a fixed
 * order and stops at the first one that is absent, throwing with that id's resource name. The root
 * must be a RelativeLayout: it is stored as the root and is also exposed as contentLayout, so no
 * separate lookup exists for that field.
 */
package ru.talneren.superdom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.talneren.superdom.R;

public final class ChatLayoutBinding implements ViewBinding {
  /**
   * Holds the same object as contentLayout. getRoot returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachButton;

  @NonNull
  public final LinearLayout attachFileContainer;

  @NonNull
  public final ImageView buttonScroll;

  @NonNull
  public final TextView chatLabel;

  @NonNull
  public final TextView chatName;

  /**
   * This is not found by id. It is the root view itself, so changes made through it apply to the
   * whole inflated tree.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView editButton;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editMessage;

  @NonNull
  public final ImageView goBackButton;

  @NonNull
  public final CardView header;

  @NonNull
  public final ImageView noMessagesImage;

  @NonNull
  public final RelativeLayout noMessagesLayout;

  @NonNull
  public final TextView noMessagesTitle;

  @NonNull
  public final RelativeLayout orderChatToolbarContainer;

  @NonNull
  public final CircleImageView orderImage;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final ImageView phoneButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvAttachFile;

  @NonNull
  public final ImageView sendButton;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found. The constructor only stores references and does no checking of its own.
   */
  private ChatLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView attachButton,
      @NonNull LinearLayout attachFileContainer, @NonNull ImageView buttonScroll,
      @NonNull TextView chatLabel, @NonNull TextView chatName,
      @NonNull RelativeLayout contentLayout, @NonNull ImageView editButton,
      @NonNull RelativeLayout editLayout, @NonNull EditText editMessage,
      @NonNull ImageView goBackButton, @NonNull CardView header, @NonNull ImageView noMessagesImage,
      @NonNull RelativeLayout noMessagesLayout, @NonNull TextView noMessagesTitle,
      @NonNull RelativeLayout orderChatToolbarContainer, @NonNull CircleImageView orderImage,
      @NonNull TextView orderTitle, @NonNull ImageView phoneButton,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvAttachFile,
      @NonNull ImageView sendButton) {
    this.rootView = rootView;
    this.attachButton = attachButton;
    this.attachFileContainer = attachFileContainer;
    this.buttonScroll = buttonScroll;
    this.chatLabel = chatLabel;
    this.chatName = chatName;
    this.contentLayout = contentLayout;
    this.editButton = editButton;
    this.editLayout = editLayout;
    this.editMessage = editMessage;
    this.goBackButton = goBackButton;
    this.header = header;
    this.noMessagesImage = noMessagesImage;
    this.noMessagesLayout = noMessagesLayout;
    this.noMessagesTitle = noMessagesTitle;
    this.orderChatToolbarContainer = orderChatToolbarContainer;
    this.orderImage = orderImage;
    this.orderTitle = orderTitle;
    this.phoneButton = phoneButton;
    this.recyclerView = recyclerView;
    this.rvAttachFile = rvAttachFile;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and nothing is
    // attached. The caller must add getRoot() to a parent afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root rather than the parent.
    // Here parent only supplies layout params, and attaching is done by hand below so that bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.chat_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatLayoutBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup, so after a break, id still holds the id that was not
    // found.
    int id;
    // A failed lookup breaks out of this block to the error path after it. Only a tree with every
    // view present reaches the return inside.
    missingId: {
      id = R.id.attachButton;
      ImageView attachButton = rootView.findViewById(id);
      if (attachButton == null) {
        break missingId;
      }

      id = R.id.attachFileContainer;
      LinearLayout attachFileContainer = rootView.findViewById(id);
      if (attachFileContainer == null) {
        break missingId;
      }

      id = R.id.buttonScroll;
      ImageView buttonScroll = rootView.findViewById(id);
      if (buttonScroll == null) {
        break missingId;
      }

      id = R.id.chatLabel;
      TextView chatLabel = rootView.findViewById(id);
      if (chatLabel == null) {
        break missingId;
      }

      id = R.id.chatName;
      TextView chatName = rootView.findViewById(id);
      if (chatName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException. Any of the five
      // ids above that is missing is reported first, because those lookups run before this cast.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.editButton;
      ImageView editButton = rootView.findViewById(id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.editLayout;
      RelativeLayout editLayout = rootView.findViewById(id);
      if (editLayout == null) {
        break missingId;
      }

      // This id comes from the talneren.ru.smartservice R class, not from ru.talneren.superdom.R
      // used for the other views. The layout must carry the id defined there.
      id = talneren.ru.smartservice.R.id.editMessage;
      EditText editMessage = rootView.findViewById(id);
      if (editMessage == null) {
        break missingId;
      }

      id = R.id.goBackButton;
      ImageView goBackButton = rootView.findViewById(id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.header;
      CardView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.noMessagesImage;
      ImageView noMessagesImage = rootView.findViewById(id);
      if (noMessagesImage == null) {
        break missingId;
      }

      id = R.id.noMessagesLayout;
      RelativeLayout noMessagesLayout = rootView.findViewById(id);
      if (noMessagesLayout == null) {
        break missingId;
      }

      id = R.id.noMessagesTitle;
      TextView noMessagesTitle = rootView.findViewById(id);
      if (noMessagesTitle == null) {
        break missingId;
      }

      id = R.id.orderChatToolbarContainer;
      RelativeLayout orderChatToolbarContainer = rootView.findViewById(id);
      if (orderChatToolbarContainer == null) {
        break missingId;
      }

      id = R.id.orderImage;
      CircleImageView orderImage = rootView.findViewById(id);
      if (orderImage == null) {
        break missingId;
      }

      id = R.id.orderTitle;
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.phoneButton;
      ImageView phoneButton = rootView.findViewById(id);
      if (phoneButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rvAttachFile;
      RecyclerView rvAttachFile = rootView.findViewById(id);
      if (rvAttachFile == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageView sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is passed twice, once as the root and once as contentLayout, so both fields refer
      // to one object.
      return new ChatLayoutBinding((RelativeLayout) rootView, attachButton, attachFileContainer,
          buttonScroll, chatLabel, chatName, contentLayout, editButton, editLayout, editMessage,
          goBackButton, header, noMessagesImage, noMessagesLayout, noMessagesTitle,
          orderChatToolbarContainer, orderImage, orderTitle, phoneButton, recyclerView,
          rvAttachFile, sendButton);
    }
    // getResourceName turns the numeric id into its package:type/name form. For example, a layout
    // without sendButton is reported by that resource name and not by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
