package it.lornero.prontoeasy.data.model.connection_request

/*
    DATA CLASS DEL MODELLO DI RICHIESTA DI ACCESSO
* */

data class ConnectionRequestModelRequest (

    val email: String,

    val platform : String,

    val message: String?


)
