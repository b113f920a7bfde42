// Stand-in for Cicerone 5 (ru.terrakok.cicerone), not served by any registry: a navigation command.
package ru.terrakok.cicerone.commands

interface Command
