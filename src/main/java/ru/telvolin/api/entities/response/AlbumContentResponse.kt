package ru.telvolin.api.entities.response

// Содержимое альбома приходит в том же виде, что и элементы галереи
typealias AlbumContentResponse = MediaItemEntity
