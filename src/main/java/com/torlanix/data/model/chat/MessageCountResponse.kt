/*
 * An empty class with no members; it holds no data.
 */
package com.torlanix.data.model.chat

class MessageCountResponse
