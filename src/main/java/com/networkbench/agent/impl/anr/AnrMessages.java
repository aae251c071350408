/*
 * Holds a message text and a title text as public mutable strings.
 */
package com.networkbench.agent.impl.anr;

import app.text2.StringHelper;

public class AnrMessages
{
  public String messageText = StringHelper.decode("", "");
  public String titleText = StringHelper.decode("", "");
}
