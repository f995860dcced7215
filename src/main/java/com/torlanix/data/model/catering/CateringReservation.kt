/*
 * Turns the GraphQL catering reservation result into two brand lists, one for table reservation
 * and one for takeout or delivery, each brand carrying its service type and stores. The
 * companion's from does the whole conversion in one pass.
 */
package com.torlanix.data.model.catering

import com.torlanix.graphql.api.Android_getCmsCateringReservationQuery
import java.io.Serializable

/**
 * The shop's catering brands, for table reservation and for takeout or delivery, as the CMS
 * catering module lists them.
 */
data class CateringReservation(
    val tableReservationBrands: List<Brand>,
    val takeoutOrDeliveryBrands: List<Brand>,
) {
    /**
     * Java serialization of a Brand needs every field to be Serializable too, so a field added
     * here must have a Serializable type or serializing fails at run time.
     */
    data class Brand(
        val id: String,
        val name: String,
        val serviceType: CateringServiceType,
        val stores: List<Store>,
    ) : Serializable

    data class Store(
        val id: String,
        val name: String,
    ) : Serializable

    /**
     * Both lists go through the same mapping: a missing id or name becomes "", so two brands can
     * share the id "", and each service type goes through CateringServiceType.from.
     */
    companion object {
        /**
         * A missing reservation or list gives empty lists; null brands and stores are skipped.
         */
        fun from(reservation: Android_getCmsCateringReservationQuery.Reservation?): CateringReservation =
            CateringReservation(
                tableReservationBrands = reservation?.tableReservationBrands.orEmpty().filterNotNull().map { brand ->
                    Brand(
                        brand.id.orEmpty(),
                        brand.name.orEmpty(),
                        CateringServiceType.from(brand.serviceType),
                        brand.stores.orEmpty().filterNotNull().map { Store(it.id.orEmpty(), it.name.orEmpty()) }
                    )
                },
                takeoutOrDeliveryBrands = reservation?.takeoutOrDeliveryBrands.orEmpty().filterNotNull().map { brand ->
                    Brand(
                        brand.id.orEmpty(),
                        brand.name.orEmpty(),
                        CateringServiceType.from(brand.serviceType),
                        brand.stores.orEmpty().filterNotNull().map { Store(it.id.orEmpty(), it.name.orEmpty()) }
                    )
                },
            )
    }
}
