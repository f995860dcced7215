/*
 * Declares PromotionTabResponse as a class with no members, only its default constructor.
 */
package com.torlanix.data.model.promotion

class PromotionTabResponse
