/*
 * Draws an item-selection panel and keeps a set of value, quantity and total text widgets in step
 * with static state. drawItemPanel draws cards for six widget pairs, which mapItemCode folds onto
 * six item slots. drawStatsPanel draws a progress bar and cost lines. drawFocusedItem and
 * drawSelectedPanel draw the chosen item's sprite and put its name in widget 51890. selectItem and
 * selectItemId store the chosen id, reset the display and search, and send opcode 149 with that
 * id. setDisplayValue and setCountText each write their own widgets and then call refreshTexts,
 * which recomputes the count × scale total from the shared scale, count and savedValue fields.
 */
package gameclient;

import java.text.DecimalFormat;

public final class InfoPanel {
   /**
    * Holds the quantity that refreshTexts stashes when count × scale overflows an int.
    * setDisplayValue restores it into count while it is positive, and setCountText and
    * resetDisplay clear it to 0.
    */
   public static int savedValue;
   /**
    * Per-unit value last passed to setDisplayValue, clamped there to zero or more; refreshTexts
    * multiplies it by count.
    */
   public static int scale;
   /**
    * Quantity shown in widgets 51806/51856, where -2 and -1 are sentinels that select strings[13]
    * and strings[15] instead of a number.
    */
   public static int count;
   public static boolean dirty;
   /**
    * Item ids set by selectItemId and selectItem; resetDisplay sets both to -1, and the draw
    * methods treat values of 0 or less as nothing chosen.
    */
   public static int selectedItem;
   public static int focusedItem;
   /**
    * Animation counter and its direction flag, advanced once per drawSelectedPanel call by
    * updateStepCounter.
    */
   private static int stepCount;
   private static boolean overflow;
   // When set, every method below takes its alternate path.
   public static boolean toggle = false;
   /**
    * Filled once by the static initializer below, and indexed 0 to 21 by the methods of this
    * class.
    */
   private static final String[] strings;

   static {
      // Decodes the string table with a repeating five-key XOR.
      String[] decoded = new String[22];
      int index = 0;
      String encoded = "";
      // Starting at -1 sends the first pass to the default case, which fills slot 0. Cases 0 to 19
      // then fill slots 1 to 20, and case 20 fills slot 21.
      int nextState = -1;

      decode:
      while(true) {
         int state = nextState;
         char[] chars = encoded.toCharArray();
         int len = chars.length;

         for(int k = 0; len > k; ++k) {
            chars[k] = (char)(chars[k] ^ switch(k % 5) {
            case 0:
               yield 68;
            case 1:
               yield 61;
            case 2:
               yield 43;
            case 3:
               yield 77;
            default:
               yield 24;
            });
         }

         // Interning makes equal results share one String instance.
         String result = new String(chars).intern();
         switch(state) {
         case 0:
            decoded[index] = result;
            index = 2;
            encoded = "";
            nextState = 1;
            break;
         case 1:
            decoded[index] = result;
            index = 3;
            encoded = "";
            nextState = 2;
            break;
         case 2:
            decoded[index] = result;
            index = 4;
            encoded = "";
            nextState = 3;
            break;
         case 3:
            decoded[index] = result;
            index = 5;
            encoded = "";
            nextState = 4;
            break;
         case 4:
            decoded[index] = result;
            index = 6;
            encoded = "";
            nextState = 5;
            break;
         case 5:
            decoded[index] = result;
            index = 7;
            encoded = "";
            nextState = 6;
            break;
         case 6:
            decoded[index] = result;
            index = 8;
            encoded = "";
            nextState = 7;
            break;
         case 7:
            decoded[index] = result;
            index = 9;
            encoded = "";
            nextState = 8;
            break;
         case 8:
            decoded[index] = result;
            index = 10;
            encoded = "";
            nextState = 9;
            break;
         case 9:
            decoded[index] = result;
            index = 11;
            encoded = "";
            nextState = 10;
            break;
         case 10:
            decoded[index] = result;
            index = 12;
            encoded = "";
            nextState = 11;
            break;
         case 11:
            decoded[index] = result;
            index = 13;
            encoded = "";
            nextState = 12;
            break;
         case 12:
            decoded[index] = result;
            index = 14;
            encoded = "";
            nextState = 13;
            break;
         case 13:
            decoded[index] = result;
            index = 15;
            encoded = "";
            nextState = 14;
            break;
         case 14:
            decoded[index] = result;
            index = 16;
            encoded = "";
            nextState = 15;
            break;
         case 15:
            decoded[index] = result;
            index = 17;
            encoded = "";
            nextState = 16;
            break;
         case 16:
            decoded[index] = result;
            index = 18;
            encoded = "";
            nextState = 17;
            break;
         case 17:
            decoded[index] = result;
            index = 19;
            encoded = "";
            nextState = 18;
            break;
         case 18:
            decoded[index] = result;
            index = 20;
            encoded = "";
            nextState = 19;
            break;
         case 19:
            decoded[index] = result;
            index = 21;
            encoded = "";
            nextState = 20;
            break;
         case 20:
            decoded[index] = result;
            // Only this last case assigns the final field and leaves the labelled loop. Each other
            // case just sets the slot and state for the next pass.
            strings = decoded;
            break decode;
         default:
            decoded[index] = result;
            index = 1;
            encoded = "";
            nextState = 0;
         }
      }
   }

   public InfoPanel() {
   }

   /**
    * Draws one card of a slot pair. Odd widget ids draw the progress bar, icon and status title,
    * and even ids draw the name, quantity and price. An empty slot, where values[0] is 0 or less,
    * falls through to the locked or hidden handling at the end.
    */
   public static void drawItemPanel(ClientHub client, Widget widget, int x, int y) {
      boolean dummy = toggle;
      // Both ids of a pair map to the same slot: 51003 and 51004 both read widget 51560.
      int itemSlot = mapItemCode(widget.id);
      Widget currentItem = Widget.widgets[itemSlot];
      boolean hasImage = widget.id % 2 != 0;
      boolean hasInvItem = widget.id % 2 == 0;
      int panelX = x - 10;
      int panelY = y - 40;
      long needed = !dummy && currentItem == null ? 0L : currentItem.values[2];
      long experience = !dummy && currentItem == null ? 0L : currentItem.values[1];
      Widget.widgets[51890].text = "";
      if (!dummy && currentItem != null && currentItem.values[0] > 0) {
         widget.visible = true;
         boolean completed = currentItem.state == 1;
         int itemId = currentItem.values[0];
         if (hasImage) {
            // The hover box spans 140 by 89 pixels from (panelX, panelY + 20). For x = 100 and y =
            // 200 it covers mouse x 90 to 230 and y 180 to 269.
            if (client.mouseX >= panelX && client.mouseX <= panelX + 140 && client.mouseY >= panelY + 20 && client.mouseY <= panelY + 109) {
               widget.hovered = true;
            } else {
               widget.hovered = false;
            }

            int progress = 127;
            int color = 16711680;
            if (currentItem.state > 0) {
               // Scales needed/experience to a 127-pixel width. With needed = 50 and experience =
               // 100: 127×50/100 = 63, then 63×127/127 = 63 pixels. values[1] must be nonzero
               // whenever state is positive, because long division by zero throws.
               progress = (int)(127L * needed / experience * 127L) / 127;
               color = 16711680;
               // A full bar of 127 pixels uses 65280, a bar of 30 pixels or more uses 16757248,
               // and a shorter bar keeps 16711680.
               if (progress >= 127) {
                  color = 65280;
               } else if (progress >= 30) {
                  color = 16757248;
               }
            }

            // A dark translucent background goes down first, then the coloured fill. A thin top
            // strip and a left strip add shading, and the outline is drawn last so it sits on top.
            RenderCanvas.fillRectAlpha(x - 8, y + 39, 127, 12, 0, 80);
            RenderCanvas.fillRectAlpha(x - 8, y + 39, progress, 12, color, 180);
            int alpha = 70;
            int inset = 4;
            RenderCanvas.fillRectAlpha(x - 8 + inset, y + 39, 127 - inset, 3, 0, alpha);
            RenderCanvas.fillRectAlpha(x - 8, y + 39, inset, 12, 0, alpha);
            RenderCanvas.drawRect(x - 8, y + 38, 127, 14, 0);
            if (itemId > 0) {
               SpriteLoader sprite = SpriteLoader.forId(itemId);
               // Items with a template draw the sprite of their linked id instead of their own id.
               int spriteId = sprite.templateId != -1 ? sprite.linkedId : itemId;
               Sprite invSprite = SpriteLoader.getSprite(spriteId, needed, 0, null);
               if (invSprite != null) {
                  int iconX = x - 5;
                  int iconY = y - 15;
                  SpriteStore.sprites[218].draw(iconX, iconY);
                  invSprite.draw(iconX + 2, iconY + 2);
               }
            }

            String text;
            if (currentItem.state == 0) {
               text = strings[5];
            } else if (completed) {
               text = strings[18];
            } else {
               text = strings[19];
            }

            client.titleFont.drawCentered(text, x + 55, y - 28, 13408256, 1);
         } else if (hasInvItem) {
            Font font = client.textFont;
            String itemName = SpriteLoader.forId(itemId).name;
            // For these listed ids the first five characters of the name are dropped before
            // wrapping. A name shorter than five characters would make substring throw.
            if (itemId == 13255 || itemId == 13256 || itemId == 22315 || itemId == 22317 || itemId == 22319 || itemId == 2542 || itemId == 2544 || itemId == 2546) {
               itemName = itemName.substring(5, itemName.length());
            }

            String[] parts = Config.wrapText(font, itemName, 75);
            String priceText = client.numberFormat.format(currentItem.price);
            String quantityText;
            // Amounts under 100000 are printed as raw digits. Larger ones go through
            // client.formatAmount, and their colour comes from client.amountColor.
            if (currentItem.values[1] < 100000) {
               quantityText = currentItem.values[1] + "";
            } else {
               quantityText = client.formatAmount(currentItem.values[1]);
            }

            int valueColor = client.amountColor(currentItem.values[1]);
            int lineY = y - 5;
            for(String part : parts) {
               font.drawString(part, x - 22, lineY, 16750623, 1);
               lineY += font.lineHeight;
            }

            font.drawString(quantityText + "", x - 63, y - 2, valueColor, 1);
            // The price line goes just below the last wrapped name line, offset by parts.length
            // line heights.
            font.drawString(priceText + strings[14], x - 23, y + parts.length * font.lineHeight, 12171349, 1);
         }

         if (widget.hovered) {
            // The hover highlight is drawn after the card so that it tints everything already
            // painted.
            RenderCanvas.fillRectAlpha(panelX - 2, panelY + 20, 135, 83, 0xffffff, 30);
         }

         return;
      }

      // Ids from 51011 upward belong to slots 51564 and 51565. These are treated as locked unless
      // client.hasExtraSlots() returns true.
      boolean upperRow = widget.id >= 51011;
      if (!dummy && hasImage) {
         String text = upperRow && !client.hasExtraSlots() ? strings[16] : strings[20];
         client.titleFont.drawCentered(text, x + 55, y - 28, 16750623, 1);
      }

      if (dummy || (upperRow && !client.hasExtraSlots())) {
         if (dummy || hasImage) {
            int textY = dummy ? widget.id : y + 17;
            // A locked slot gets a dark overlay with two centred message lines, and the widget
            // stays visible.
            RenderCanvas.fillRectAlpha(panelX - 5, panelY - 6, 140, 111, 0, 180);
            client.textFont.drawCentered(strings[17], x + 55, textY, 16750623, 1);
            client.textFont.drawCentered(strings[21], x + 55, textY + client.textFont.lineHeight, 16750623, 1);
         }

         widget.visible = true;
      } else {
         // An unlocked empty slot is hidden. When Settings.enabled is set, toggle becomes true
         // here, which changes the path that later calls take.
         widget.visible = false;
         if (Settings.enabled) {
            toggle = !dummy;
         }

      }
   }

   /**
    * Draws the detail view for one slot widget. A values[0] of -1 makes the method open interface
    * 51000, call resetDisplay and return before anything is drawn.
    */
   public static void drawStatsPanel(ClientHub client, Widget widget, int x, int y) {
      boolean dummy = toggle;
      long needed = !dummy && widget == null ? 0L : widget.values[2];
      long experience = !dummy && widget == null ? 0L : widget.values[1];
      boolean hasImage = dummy ? widget.state != 0 : widget.state == 1;
      int nextLevel = widget.values[0];
      if (!dummy && nextLevel == -1) {
         client.openInterface(51000);
         resetDisplay();
         return;
      }

      // progressOffset starts at -14 and lifts the bar 14 pixels. It is later reused as 182 for
      // the icon row when an item exists, and that also moves the title text, at y -
      // progressOffset - 15, from y - 1 up to y - 197.
      int progressOffset = -14;
      int progress = 320;
      int color = 16711680;
      int alpha = widget.state;
      if (!dummy) {
         if (alpha > 0) {
            // Same scaling as the card bar but over 320 pixels. For example, needed = 40 and
            // experience = 160 gives 320×40/160 = 80 pixels, which reaches the 80 threshold for
            // 16757248.
            progress = (int)(320L * needed / experience * 320L) / 320;
            color = 16711680;
            if (progress >= 320) {
               color = 65280;
            } else if (progress >= 80) {
               color = 16757248;
            }
         }

         RenderCanvas.fillRectAlpha(x - 345, y + 39 + progressOffset, 320, 12, 0, 80);
         RenderCanvas.fillRectAlpha(x - 345, y + 39 + progressOffset, progress, 12, color, 180);
         alpha = 70;
      }

      int inset = 6;
      RenderCanvas.fillRectAlpha(x - 345 + inset, y + 39 + progressOffset, 320 - inset, 3, 0, alpha);
      RenderCanvas.fillRectAlpha(x - 345, y + 39 + progressOffset, inset, 12, 0, alpha);
      RenderCanvas.drawRect(x - 345, y + 38 + progressOffset, 320, 14, 0);
      SpriteLoader sprite = SpriteLoader.forId(nextLevel);
      int textState = nextLevel;
      if (!dummy) {
         if (nextLevel > 0) {
            progressOffset = 182;
            Sprite invSprite = SpriteLoader.getSprite(nextLevel, needed, 0, null);
            if (invSprite != null) {
               int iconX = x - 310;
               int iconY = y - progressOffset;
               SpriteStore.sprites[218].draw(iconX, iconY);
               invSprite.draw(iconX + 2, iconY + 2);
            }
         }

         textState = widget.state;
      }

      String text;
      if (!dummy && textState == 0) {
         text = strings[5];
      } else {
         if (!dummy) {
            textState = hasImage ? 1 : 0;
         }

         if (textState == 0) {
            text = strings[6];
         } else {
            text = strings[4];
         }
      }

      client.titleFont.drawCentered(text, x - 290, y - progressOffset - 15, 13408256, 1);
      int width = Widget.widgets[51806].font.stringWidth(Widget.widgets[51806].text);
      Sprite arrow = SpriteStore.sprites[178];
      // The arrow's x position depends on the rendered width of widget 51806's text. Widths of 55
      // or more shift it by 20, widths of 50 to 54 by 30, and smaller widths by 0.
      int arrowX = x - width - 290;
      int shift;
      if (!dummy && width >= 55) {
         shift = 20;
      } else {
         shift = width >= (dummy ? 55 : 50) ? 30 : 0;
      }

      arrow.draw(arrowX + shift, y - 143);
      if (sprite.name != null) {
         Widget.widgets[51890].text = !dummy && sprite.templateId != -1 ? SpriteLoader.forId(sprite.linkedId).name : sprite.name;
      }

      Font font = client.textFont;
      String itemName;
      if (hasImage) {
         itemName = strings[2];
      } else {
         itemName = strings[7];
      }

      int price = widget.price;
      // Total cost is needed × price computed in long, so a large product is not cut to int before
      // it is formatted.
      long levelExp = needed * price;
      font.drawCentered(strings[3] + itemName + strings[1] + client.numberFormat.format(needed), x - 185, y + 3, 9600859, 1);
      font.drawCentered(strings[0] + client.numberFormat.format(levelExp) + strings[8], x - 185, y + font.lineHeight + 5, 9600859, 1);
      Widget informationButton = Widget.widgets[51507];
      int buttonState = widget.state;
      if (!dummy) {
         // On the normal path the information button is shown only when the widget's state is 0.
         buttonState = buttonState == 0 ? 1 : 0;
      }

      informationButton.visible = (buttonState & 1) != 0;
   }

   /**
    * Draws the focused item's sprite at quantity 1 and copies its name, or its linked item's name
    * when it has a template, into widget 51890. The method does nothing when no item is focused.
    */
   public static void drawFocusedItem(ClientHub client, Widget widget, int x, int y) {
      boolean dummy = toggle;
      if (!dummy && focusedItem <= 0) {
         return;
      }

      Sprite focusedImage = SpriteLoader.getSprite(focusedItem, 1L, 0, null);
      if (dummy || focusedImage != null) {
         focusedImage.draw(x - 83, y - 168);
      }

      SpriteLoader sprite = SpriteLoader.forId(focusedItem);
      if (sprite.name != null) {
         Widget.widgets[51890].text = !dummy && sprite.templateId != -1 ? SpriteLoader.forId(sprite.linkedId).name : sprite.name;
      }

   }

   public static void drawSelectedPanel(ClientHub client, Widget widget, int x, int y) {
      boolean dummy = toggle;
      // The counter advances on every call, even when an item is selected and the shaded box is
      // not drawn.
      updateStepCounter();
      int width = 38;
      int height = 34;
      if (dummy || selectedItem > 0) {
         Sprite selectedImage = SpriteLoader.getSprite(selectedItem, 1L, 0, null);
         if (!dummy) {
            if (selectedImage != null) {
               // The sprite is nudged by one twelfth of its x and y fields so that it sits inside
               // the 38×34 box.
               selectedImage.draw(x - selectedImage.x / 12 + 1, y - selectedImage.y / 12);
            }

            Widget.widgets[51829].visible = true;
         }
      } else {
         // With nothing selected, a shaded placeholder box pulses using stepCount, and widget
         // 51829 is hidden.
         RenderCanvas.fillRectShaded(x - 3, y - 4, width, height, 16764928, stepCount, true, false);
         Widget.widgets[51829].visible = false;
         return;
      }

      SpriteLoader sprite = SpriteLoader.forId(selectedItem);
      if (sprite.name != null) {
         Widget.widgets[51890].text = !dummy && sprite.templateId != -1 ? SpriteLoader.forId(sprite.linkedId).name : sprite.name;
      }

   }

   // Moves stepCount back and forth between 0 and 50.
   private static void updateStepCounter() {
      boolean dummy = toggle;
      int dir = overflow ? 1 : 0;
      if (!dummy) {
         dir = dir != 0 ? -1 : 1;
      }

      // The counter moves one step per call. Rising from 0 it reaches 50, is pulled back to 49 and
      // reverses; falling, it reaches 0, is pushed to 1 and rises again. After the first call it
      // therefore stays within 1 to 49.
      stepCount += dir;
      if (dummy) {
         stepCount = overflow ? 1 : 0;
      } else if (!overflow) {
         if (stepCount >= 50) {
            overflow = true;
            stepCount--;
         }

      } else {
         if (stepCount <= 0) {
            overflow = false;
            stepCount++;
         }

      }
   }

   public static void selectItem(int itemId) {
      boolean dummy = toggle;
      SpriteLoader itemInfo = SpriteLoader.forId(itemId);
      if (dummy) {
         return;
      }

      boolean restricted;
      // An item is restricted when it has no name, or is flagged and is not id 19780. Otherwise
      // ItemState.isRestricted decides.
      check: {
         if (itemInfo.name != null) {
            if (!SpriteLoader.flagged[itemInfo.id] || itemInfo.id == 19780) {
               restricted = ItemState.isRestricted(itemInfo);
               break check;
            }
         }

         restricted = true;
      }

      if (!restricted) {
         focusedItem = itemId;
         // Clearing runs before the new values are set. This leaves a unit value of 1 and the -2
         // sentinel, so the quantity and total widgets show strings[13].
         clearDisplay();
         ItemState.searchText = "";
         ItemState.applySearch(ItemState.searchText);
         setDisplayValue(1);
         setCountText(-2);
         if (itemInfo.description != null) {
            Widget nameText = Widget.widgets[51808];
            String[] lines = Config.wrapText(nameText.font, itemInfo.description, 230);
            StringBuilder builder = new StringBuilder();
            for(String line : lines) {
               // strings[9] is appended after every wrapped line, including the last one.
               builder.append(line + strings[9]);
               if (dummy) {
                  break;
               }
            }

            nameText.text = builder.toString();
         }

         ByteReader2 io = ClientHub.getInstance().stream;
         // The server is told about the choice only after the local display has been updated.
         io.writeOpcode(149);
         io.writeInt(itemId);
      } else {
         // A restricted item leaves all display state unchanged and only shows a chat message.
         ClientHub.getInstance().sendMessage(strings[10]);
      }
   }

   /**
    * Does the same reset-and-send as selectItem without the restriction check. It stores the id in
    * selectedItem and shows strings[12] in place of the wrapped description.
    */
   public static void selectItemId(int itemId) {
      selectedItem = itemId;
      clearDisplay();
      ItemState.searchText = "";
      ItemState.applySearch(ItemState.searchText);
      SpriteLoader sprite = SpriteLoader.forId(itemId);
      setDisplayValue(1);
      setCountText(-2);
      if (sprite.description != null) {
         Widget text = Widget.widgets[51808];
         text.text = strings[12];
      }

      ByteReader2 io = ClientHub.getInstance().stream;
      io.writeOpcode(149);
      io.writeInt(itemId);
   }

   public static void clearDisplay() {
      dirty = false;
      setDisplayValue(0);
      setCountText(0);
      Widget.widgets[51890].text = "";
      Widget.widgets[51808].text = "";
   }

   /**
    * Folds each pair of consecutive card widget ids onto one slot widget, 51560 to 51565. Any
    * other id gives -1.
    */
   public static int mapItemCode(int widgetId) {
      boolean dummy = toggle;
      if (dummy) {
         return widgetId;
      }

      int code;
      switch(widgetId) {
      case 51003:
      case 51004:
         code = 51560;
         break;
      case 51005:
      case 51006:
         code = 51561;
         break;
      case 51007:
      case 51008:
         code = 51562;
         break;
      case 51009:
      case 51010:
         code = 51563;
         break;
      case 51011:
      case 51012:
         code = 51564;
         break;
      case 51013:
      case 51014:
         code = 51565;
         break;
      default:
         code = -1;
      }

      return code;
   }

   public static void addValue(long value) {
      boolean dummy = toggle;
      // scale is widened to long before the addition, so an int overflow can be detected. For
      // example, 2147483000 + 1000 = 2147484000 is above Integer.MAX_VALUE, so it becomes -1, and
      // setDisplayValue then clamps that to 0.
      long newValue = scale + value;
      int valueToDisplay = newValue < Integer.MAX_VALUE ? -1 : (newValue == Integer.MAX_VALUE ? 0 : 1);
      if (!dummy) {
         if (valueToDisplay > 0) {
            newValue = -1L;
         }

         valueToDisplay = (int)newValue;
      }

      setDisplayValue(valueToDisplay);
   }

   public static void setDisplayValue(int value) {
      boolean dummy = toggle;
      // Negative values are stored and shown as 0.
      if (!dummy && value < 0) {
         value = 0;
      }

      DecimalFormat formatter = new DecimalFormat();
      if (dummy) {
         scale = savedValue;
      } else {
         // Restores a count stashed by refreshTexts on overflow, so lowering the unit value brings
         // the quantity back. For example, count 3 stashed at scale 1,000,000,000 returns when the
         // value is set to 5, giving a total of 15.
         if (savedValue > 0) {
            count = savedValue;
         }

         scale = value;
      }

      // DecimalFormat with no pattern uses the default locale's grouping, so 1234567 shows with
      // thousands separators.
      Widget.widgets[51805].text = formatter.format(value);
      Widget.widgets[51855].text = formatter.format(value);
      refreshTexts();
   }

   public static void setCountText(int value) {
      boolean dummy = toggle;
      DecimalFormat formatter = new DecimalFormat();
      count = value;
      // Setting a new quantity discards any stashed count, so a later setDisplayValue will not
      // bring the old one back.
      savedValue = 0;
      // -2 shows strings[13] and -1 shows strings[15]. Any other value shows the grouped number
      // followed by strings[14].
      Widget.widgets[51806].text = !dummy && value == -2 ? strings[13] : (value == (dummy ? -2 : -1) ? strings[15] : formatter.format(value) + strings[14]);
      Widget.widgets[51856].text = !dummy && value == -2 ? strings[13] : (value == (dummy ? -2 : -1) ? strings[15] : formatter.format(value) + strings[14]);
      refreshTexts();
   }

   public static void refreshTexts() {
      boolean dummy = toggle;
      DecimalFormat formatter = new DecimalFormat();
      // The product is taken in long. Count sentinels pass straight through as -2 or -1 without
      // being multiplied.
      long totalValue = !dummy && count == -2 ? -2L : (count == (dummy ? -2 : -1) ? -1L : (long)count * scale);
      int clampedValue = totalValue < Integer.MAX_VALUE ? -1 : (totalValue == Integer.MAX_VALUE ? 0 : 1);
      if (!dummy) {
         // A total above Integer.MAX_VALUE becomes -1 and is displayed as strings[15].
         if (clampedValue > 0) {
            totalValue = -1L;
         }

         clampedValue = (int)totalValue;
      }

      if (dummy) {
         count = totalValue < -1L ? -1 : (totalValue == -1L ? 0 : 1);
      } else if (totalValue == -1L) {
         savedValue = count;
         count = -1;
      }

      Widget.widgets[51807].text = !dummy && clampedValue == -2 ? strings[13] : (clampedValue == (dummy ? -2 : -1) ? strings[15] : formatter.format(clampedValue) + strings[14]);
      Widget.widgets[51857].text = !dummy && clampedValue == -2 ? strings[13] : (clampedValue == (dummy ? -2 : -1) ? strings[15] : formatter.format(clampedValue) + strings[14]);
   }

   /**
    * Returns the panel to its idle state: no selection, zeroed numbers, the strings[11]
    * placeholder in all four count and total widgets, and the default description. It also clears
    * the item search.
    */
   public static void resetDisplay() {
      selectedItem = -1;
      focusedItem = -1;
      count = 0;
      scale = 0;
      savedValue = 0;
      Widget.widgets[51805].text = "";
      Widget.widgets[51855].text = "";
      Widget.widgets[51806].text = strings[11];
      Widget.widgets[51856].text = strings[11];
      Widget.widgets[51807].text = strings[11];
      Widget.widgets[51857].text = strings[11];
      Widget.widgets[51808].text = Widget.widgets[51808].defaultText;
      ItemState.searchText = "";
      ItemState.applySearch(ItemState.searchText);
   }
}
